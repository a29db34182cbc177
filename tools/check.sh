#!/usr/bin/env bash
# Compiles the given .java files (and what they reference through the source path) into a scratch folder,
# against the build's classpath, and prints javac's errors. Usage: tools/check.sh FILE.java... (from the root)
# Needs target/classpath.txt and the AAR classes in target/classes (a first `mvn -q generate-sources` makes them).
cd "$(dirname "$0")/.." || exit 2
out=$(mktemp -d /tmp/check.XXXXXX)
javac -nowarn -proc:none -implicit:none -Xmaxerrs 100000 -encoding UTF-8 -d "$out" \
  -cp "$(cat target/classpath.txt):target/classes" \
  -sourcepath src/main/java:stubs:target/generated-sources/r "$@" 2>&1 | grep -v '^Note:'
rm -rf "$out"
