#!/bin/bash
# Build step run by Maven (process-sources): compiles the Kotlin sources (seeing the Java ones) with the
# Kotlin CLI compiler into <build dir>/kotlin-classes, then copies them to <build dir>/classes for javac.
# Kotlin must not write into a folder on its own class path: it then misreads the nested classes there.
# Arguments: build dir, local Maven repository, compile class path.
set -e
T=$1; R=$2; K=1.9.24
J=$R/org/jetbrains/kotlin
kc=$J/kotlin-compiler/$K/kotlin-compiler-$K.jar:$J/kotlin-stdlib/$K/kotlin-stdlib-$K.jar:$J/kotlin-script-runtime/$K/kotlin-script-runtime-$K.jar
kc=$kc:$J/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$R/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar
kc=$kc:$R/org/jetbrains/annotations/23.0.0/annotations-23.0.0.jar:$R/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.7.3/kotlinx-coroutines-core-jvm-1.7.3.jar
rm -rf $T/kotlin-classes
java -cp $kc org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 \
  -Xnullability-annotations=@android.annotation:ignore -Xplugin=$J/kotlin-lombok-compiler-plugin/$K/kotlin-lombok-compiler-plugin-$K.jar \
  -classpath "$3" -d $T/kotlin-classes $T/src $T/generated-sources/r stubs/java
cp -r $T/kotlin-classes/. $T/classes/
