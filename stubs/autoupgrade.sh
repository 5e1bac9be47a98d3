#!/bin/sh
# Stand-in for the upgrade tool, which can't be had here. Called as: <this> -jar <this> -config FILE -mode MODE
config=$4 mode=$6
case $mode in
analyze|fixups|deploy|upgrade) ;;
*) echo "unknown mode: $mode" >&2; exit 1 ;;
esac
grep -v '^[[:space:]]*\(#.*\)\{0,1\}$' "$config" | sed "s/^/$mode: /" | tee autoupgrade.log
printf '{"mode":"%s","entries":%d}\n' "$mode" "$(wc -l < autoupgrade.log)" > progress.json
