#!/usr/bin/env bash
# Runs in generate-sources (maven-antrun-plugin), from the project's root:
#  1. copies the first commit's sources, less those listed in build/left-out.txt, to target/included-src
#     (javac and kotlinc both compile that copy, so both leave out the same files), with BuildConfig.FLAVOR the
#     build's flavor (FLAVOR, from the pom property "flavor");
#  2. unpacks each AAR that copy-dependencies put in target/aar: its classes go to target/classes,
#     its res/ is collected (aapt v1 wants <item type="id"> for <id>);
#  3. runs aapt: R for com.belrito and every library package, and target/resources.ap_;
#  4. writes Robolectric's test_config.properties.
set -euo pipefail
T=target
rm -rf "$T/included-src"
mkdir -p "$T/included-src" "$T/classes" "$T/aar-x" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > "$T/all-src.txt"
{ grep -v '^\s*#' build/left-out.txt || true; } | sed '/^\s*$/d' | sort > "$T/left-out.sorted"
comm -23 "$T/all-src.txt" "$T/left-out.sorted" | while read -r f; do
  mkdir -p "$T/included-src/$(dirname "$f")"
  cp "src/main/java/$f" "$T/included-src/$f"
done
# the build's flavor (pom property "flavor"): the store's own app, or the preview app
sed -i -E "s/(FLAVOR = )\"[^\"]*\"/\1\"${FLAVOR:-theme8}\"/" "$T/included-src/com/belrito/BuildConfig.java"

res_args=()
pkgs=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar-x/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' {} +
    fi
    touch "$dir/.done"
  fi
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d "$T/classes"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$T/classes"; done
  pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  ${extra:+--extra-packages "$extra"} \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

root=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$T/resources.ap_
android_custom_package=com.belrito
PROPS
