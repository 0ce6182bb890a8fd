#!/usr/bin/env bash
# Android resource step of the Maven build (exec-maven-plugin, phase generate-sources).
# Needs: aapt + android-framework-res + unzip (Debian; see .ci/install-android-tools.sh).
#  1. unzips every AAR listed in target/aar-list.txt (written by dependency:build-classpath)
#     to target/aar/<artifact>-<version>/ and the classes.jar (+ libs/*.jar) of each into
#     target/classes, which is on every compile and test class path; the classes of libraries
#     built on the support library are rewritten to AndroidX names (Jetify.java);
#  2. runs aapt (v1) over src/main/res + every AAR's res/: R.java for the app and for every
#     library package -> target/generated-sources/r; compiled resources -> target/resources.ap_;
#  3. writes com/android/tools/test_config.properties, which tells Robolectric where they are.
# Usage: android-prep.sh <project dir> <build dir>
set -euo pipefail
base=$1 build=$2
aapt=${AAPT:-aapt}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$base/src/main/AndroidManifest.xml
aars=$build/aar classes=$build/classes gen=$build/generated-sources/r assets=$build/merged-assets
command -v "$aapt" >/dev/null && [ -f "$framework" ] && command -v unzip >/dev/null || {
  echo "android-prep: needs aapt, $framework and unzip: run .ci/install-android-tools.sh" >&2; exit 1; }

stamp=$build/android-prep.stamp   # copy of the AAR list of the last successful run
if [ -f "$stamp" ] && cmp -s "$build/aar-list.txt" "$stamp" && [ -f "$build/resources.ap_" ] &&
   [ -z "$(find "$base/src/main/res" "$base/src/main/assets" "$manifest" "$0" "$base/tools/Jetify.java" -newer "$stamp" 2>/dev/null | head -n1)" ]; then
  echo "android-prep: up to date"; exit 0
fi
# start from an empty target/classes too: no classes of an AAR that is no longer a dependency
rm -rf "$aars" "$gen" "$assets" "$classes"; mkdir -p "$aars" "$classes" "$gen" "$assets"
if [ -d "$base/src/main/assets" ]; then cp -r "$base/src/main/assets/." "$assets/"; fi

res=(-S "$base/src/main/res")     # first -S wins: the app's resources override the libraries'
pkgs=()
IFS=: read -r -a list < "$build/aar-list.txt" || true   # one line, no newline at its end
for aar in "${list[@]}"; do
  d=$aars/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
  done
  if [ -d "$d/res" ]; then
    # aapt 1 syntax: <id name="x"/> (lifecycle >= 2.3, savedstate >= 1.1) -> <item type="id" .../>;
    # a declare-styleable may not give a format to a framework attr (constraintlayout 2.x)
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
    res+=(-S "$d/res")
  fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$assets/"; fi
  # a library with a non-empty R.txt has code that reads <its package>.R: have aapt write that class
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)"); fi
done
# libraries built on the support library (SmartRefreshLayout 2.x) get the AndroidX names, as
# Gradle's Jetifier gives them (ASM: a test dependency, listed by the build in asm-classpath.txt)
java -cp "$(cat "$build/asm-classpath.txt")" "$base/tools/Jetify.java" "$classes/com/scwang"

# aapt 1 cannot resolve a layout's @id/x when @+id/x comes only further down (material 1.4):
# declare every library id (from the R.txt files) up front, in one more resource folder
mkdir -p "$aars/_ids/res/values"
{ echo '<resources>'
  cat "$aars"/*/R.txt 2>/dev/null | awk '$1 == "int" && $2 == "id" { print $3 }' | sort -u |
    sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$aars/_ids/res/values/ids.xml"
res+=(-S "$aars/_ids/res")

# the code of com.obvinix.function, com.dalnonia.editor and unnamed reads an R of its own too
pkgs+=(com.obvinix.function com.dalnonia.editor unnamed)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
"$aapt" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" -I "$framework" "${res[@]}" -A "$assets" \
  -J "$gen" ${extra:+--extra-packages "$extra"} -F "$build/resources.ap_"

mkdir -p "$build/test-classes/com/android/tools"
cat > "$build/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$build/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)
PROPS
cp "$build/aar-list.txt" "$stamp"
echo "android-prep: ${#list[@]} AARs, R.java for the app and $(echo "$extra" | tr ':' '\n' | grep -c .) library packages"
