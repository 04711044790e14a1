#!/usr/bin/env bash
# Builds the stand-ins for the native libraries (stubs/native/*.c) for this machine into
# target/native, which the tests' java.library.path names.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
jdk="$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")"
mkdir -p "$target/native"
for src in "$base"/stubs/native/*.c; do
  name="$(basename "$src" .c)"
  out="$target/native/lib$name.so"
  if [ ! -f "$out" ] || [ "$src" -nt "$out" ]; then
    gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" -o "$out" "$src"
  fi
done
