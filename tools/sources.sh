#!/usr/bin/env bash
# Lays out the app's sources for kotlinc and javac: every file of src/main/java and stubs/java,
# less those that not-in-build.txt names, as links under $1.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=$1
rm -rf "$out"
mkdir -p "$out/src/main/java" "$out/stubs/java"
cd "$root"
dirs=(src/main/java); [ -d stubs/java ] && dirs+=(stubs/java)
find "${dirs[@]}" -type f \( -name '*.kt' -o -name '*.java' \) | sort \
  | grep -vxFf <(grep -v '^#' not-in-build.txt | sed '/^$/d') \
  | python3 -c '
import os, sys
root, out = sys.argv[1], sys.argv[2]
for f in sys.stdin.read().split():
    os.makedirs(os.path.join(out, os.path.dirname(f)), exist_ok=True)
    os.symlink(os.path.join(root, f), os.path.join(out, f))
' "$root" "$out"
