#!/bin/sh
# Runs in generate-sources: copies src/main/java less the files named in excluded-sources.txt (paths from the
# project root, one a line, '#' comments) to $2, the source root that Kotlin and javac compile.
# usage: filter-sources.sh <basedir> <out-dir>
set -eu
B=$1; OUT=$2
rm -rf "$OUT"; mkdir -p "$OUT"
LIST=$B/excluded-sources.txt
cd "$B/src/main/java"
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort > "$OUT.all"
if [ -f "$LIST" ]; then
  sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' -e 's|^src/main/java/||' "$LIST" | sort -u > "$OUT.excluded"
else
  : > "$OUT.excluded"
fi
comm -23 "$OUT.all" "$OUT.excluded" | while IFS= read -r f; do
  mkdir -p "$OUT/$(dirname "$f")"; cp "$f" "$OUT/$f"
done
