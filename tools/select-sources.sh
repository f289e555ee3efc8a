#!/usr/bin/env bash
# Copies the sources that build into $2: src/main/java less the files that the list $1 names
# (one path under src/main/java a line; '#' starts a comment), and the stand-ins in stubs/.
set -euo pipefail
cd "$(dirname "$0")/.."
rm -rf "$2"
# classes of files no longer selected would stay visible to kotlinc in target/classes
rm -rf "$(dirname "$2")/classes/com/belsaro" "$(dirname "$2")/classes/com/reactlibrary" "$(dirname "$2")/classes/com/facebook"
mkdir -p "$2"
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort \
  | { grep -vxF -f <(sed 's/#.*//; s/[[:space:]]*$//; /^$/d' "$1") || true; } \
  | xargs -r cp --parents -t "$2")
[ -d stubs ] && cp -r stubs/. "$2/"
exit 0
