#!/usr/bin/env bash
# Compiles the given .kt files into a scratch folder with kotlinc (the compiler Maven's Kotlin plugin fetched),
# resolving Java classes from src/main/java and stubs (or $KSRC), and prints the errors. Usage: tools/kcheck.sh FILE.kt...
# With KOUT set, the classes are written there and kept.
cd "$(dirname "$0")/.." || exit 2
m=~/.m2/repository/org/jetbrains
k=$m/kotlin
cp=$k/kotlin-compiler-embeddable/2.2.21/kotlin-compiler-embeddable-2.2.21.jar:$k/kotlin-stdlib/2.2.21/kotlin-stdlib-2.2.21.jar
cp=$cp:$k/kotlin-daemon-embeddable/2.2.21/kotlin-daemon-embeddable-2.2.21.jar:$(ls $k/kotlin-script-runtime/*/*.jar | tail -1)
cp=$cp:$(ls $k/kotlin-reflect/*/*.jar | tail -1):$(ls $m/intellij/deps/trove4j/*/*.jar | tail -1)
cp=$cp:$(ls $m/kotlinx/kotlinx-coroutines-core-jvm/*/*.jar | tail -1):$(ls $m/annotations/*/*.jar | tail -1)
out=${KOUT:-$(mktemp -d /tmp/kcheck.XXXXXX)}
java -Xmx3g -cp "$cp" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -no-stdlib -jvm-target 17 -d "$out" \
  -cp "$(cat target/classpath.txt):target/classes" -Xjava-source-roots=${KSRC:-src/main/java,stubs},target/generated-sources/r "$@" 2>&1
[ -n "$KOUT" ] || rm -rf "$out"
