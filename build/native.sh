#!/bin/sh
# Builds the JNI library of elvolia.CryptoManager: target/native/libcryptomanager.so (run from the project root).
set -e
cd "$(dirname "$0")/.."
[ -n "$JAVA_HOME" ] || JAVA_HOME=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p target/native
gcc -shared -fPIC -O2 -Wall -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
    -o target/native/libcryptomanager.so src/main/c/cryptomanager.c
