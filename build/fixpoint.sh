#!/usr/bin/env bash
# Finds the largest set of first-commit files (plus new classes waiting on the list) that compile together with
# javac and kotlinc, and rewrites build/left-out.txt to the rest. Run after `mvn -B -q compile` (it uses target/aar-x
# and target/generated-sources/r); usage: build/fixpoint.sh [repo]. Check its output, then run the tests.
REPO=${1:-$(cd "$(dirname "$0")/.." && pwd)}; cd "$REPO"
T=$(mktemp -d /tmp/fpdir.XXXX)
ALL=$(mktemp); (cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > $ALL
FIRST=$(mktemp); git ls-tree -r --name-only 3943a568c2d21e2ba5f422803c5ca9ece0bc4a78 src/main/java | sed 's|^src/main/java/||' | sort > $FIRST
sort build/left-out.txt > $T/fp-lo
WAIT=$(mktemp); comm -23 $ALL $FIRST | comm -12 - $T/fp-lo > $WAIT   # new files waiting on the list
cat $FIRST $WAIT | sort > $T/fp-first; FIRST=$T/fp-first
NEW=$(mktemp); comm -23 $ALL $FIRST | sed 's|^|src/main/java/|' > $NEW
find stubs -name '*.java' -o -name '*.kt' | sort >> $NEW
find target/generated-sources/r -name '*.java' >> $NEW
cp build/left-out.txt $T/left-out.before
rm -rf $T/fp-aar; mkdir -p $T/fp-aar
for j in target/aar-x/*/classes.jar target/aar-x/*/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/fp-aar; done
mvn -q -B -o dependency:build-classpath -Dmdep.outputFile=$T/fp-cp.txt >/dev/null
CP="$T/fp-aar:$(cat $T/fp-cp.txt)"
R=~/.m2/repository/org/jetbrains
KC="$R/annotations/13.0/annotations-13.0.jar:$R/kotlin/kotlin-compiler/2.1.0/kotlin-compiler-2.1.0.jar:$R/kotlin/kotlin-stdlib/2.1.0/kotlin-stdlib-2.1.0.jar:$R/kotlin/kotlin-script-runtime/2.1.0/kotlin-script-runtime-2.1.0.jar:$R/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$R/kotlin/kotlin-daemon-embeddable/2.1.0/kotlin-daemon-embeddable-2.1.0.jar:$(ls $R/kotlinx/kotlinx-coroutines-core-jvm/*/*.jar | head -1):$(find ~/.m2/repository/org/jetbrains/kotlin/kotlin-reflect -name '*.jar' | head -1)"
comm -12 $ALL $FIRST | sed 's|^|src/main/java/|' > $T/fp-cand
for i in $(seq 1 40); do
  cat $NEW $T/fp-cand > $T/fp-srcs
  rm -rf $T/fp-kout $T/fp-tree; mkdir -p $T/fp-kout $T/fp-tree
  (cd src/main/java && sed 's|^src/main/java/||' $T/fp-cand $NEW | grep -v '^stubs/\|^target/' | tar -cf - -T - | tar -xf - -C $T/fp-tree)
  # kotlinc gets the sources as directories (given one by one, Java files in stubs resolve differently)
  java -cp "$KC" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -nowarn -jvm-target 17 -Xnullability-annotations=@android.annotation:warn -cp "$CP" -d $T/fp-kout $T/fp-tree stubs target/generated-sources/r > $T/fp-kerr 2>&1
  sed -i "s|$T/fp-tree/|src/main/java/|g" $T/fp-kerr
  grep -oE '^[^ ]+\.kt:[0-9]+:[0-9]+: error' $T/fp-kerr | cut -d: -f1 | sed "s|^$PWD/||" | sort -u > $T/fp-kbad
  if grep -q '^exception:' $T/fp-kerr; then echo "kotlinc crashed"; grep -m3 -A3 '^exception' $T/fp-kerr; fi
  if [ -s $T/fp-kbad ]; then echo "iter $i kotlin bad=$(wc -l < $T/fp-kbad)"; [ "$(wc -l < $T/fp-kbad)" -le 5 ] && sed 's/^/  fails: /' $T/fp-kbad; comm -23 $T/fp-cand $T/fp-kbad > $T/fp-c2; mv $T/fp-c2 $T/fp-cand; continue; fi
  rm -rf $T/fp-jout; mkdir -p $T/fp-jout
  javac -nowarn -proc:none -Xmaxerrs 100000 -encoding UTF-8 -d $T/fp-jout -cp "$T/fp-kout:$CP" $(grep '\.java$' $T/fp-srcs) > $T/fp-jerr 2>&1
  grep -oE '^[^ ]+\.java:[0-9]+: error' $T/fp-jerr | cut -d: -f1 | sed "s|^$PWD/||" | sort -u > $T/fp-jbad
  cat $T/fp-kbad $T/fp-jbad | sort -u > $T/fp-bad
  nb=$(wc -l < $T/fp-bad); echo "iter $i cand=$(wc -l < $T/fp-cand) bad=$nb"; [ "$nb" -le 5 ] && sed 's/^/  fails: /' $T/fp-bad
  sort $NEW | comm -12 $T/fp-bad - > $T/fp-newbad
  if [ -s $T/fp-newbad ]; then echo "NEW files fail (now waiting on the list):"; cat $T/fp-newbad; cat $T/fp-newbad >> $T/fp-newout; sort $NEW | comm -23 - $T/fp-newbad > $T/fp-n2; cp $T/fp-n2 $NEW; fi
  [ "$nb" = 0 ] && break
  comm -23 $T/fp-cand $T/fp-bad > $T/fp-c2; mv $T/fp-c2 $T/fp-cand
done
sed -i 's|^src/main/java/||' $T/fp-cand
touch $T/fp-newout; sed -i 's|^src/main/java/||' $T/fp-newout
( comm -12 $ALL $FIRST | comm -23 - $T/fp-cand; cat $T/fp-newout ) | sort -u > build/left-out.txt
echo "left out: $(wc -l < build/left-out.txt) (before: $(wc -l < $T/left-out.before))"
echo "newly in:"; comm -23 $T/left-out.before build/left-out.txt
echo "newly OUT (was in):"; comm -13 $T/left-out.before build/left-out.txt
echo "work dir: $T"
