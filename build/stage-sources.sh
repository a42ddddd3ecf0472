#!/bin/bash
# Run by maven-antrun-plugin in generate-sources (see pom.xml). The staged compile: copies src/main/java to
# $STAGED less the files and folders listed in build/excluded-paths.txt (one path a line, relative to
# src/main/java; '#' starts a comment). With ALL=true (mvn -Pall) only the lines marked "# stays out" are left out
# (copies of library classes, R tables that clash with the generated R): the rest is compiled for its errors.
set -euo pipefail
: "${BASEDIR:?}" "${STAGED:?}"
SRC="$BASEDIR/src/main/java"; LIST="$BASEDIR/build/excluded-paths.txt"
rm -rf "$STAGED"
mkdir -p "$STAGED"; cp -a "$SRC"/. "$STAGED"/
n=0
while IFS= read -r line || [ -n "$line" ]; do
  if [ "${ALL:-false}" = true ] && [[ "$line" != *"# stays out"* ]]; then continue; fi
  path="${line%%#*}"; path="$(echo "$path" | sed -E 's/^[[:space:]]+|[[:space:]]+$//g')"
  [ -z "$path" ] && continue
  rm -rf "${STAGED:?}/$path"; n=$((n + 1))
done < "$LIST"
echo "staged: $(find "$STAGED" -type f \( -name '*.java' -o -name '*.kt' \) | wc -l) source files ($n paths left out)"
