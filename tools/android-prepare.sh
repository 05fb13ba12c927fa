#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources.
#   $1 basedir  $2 build dir  $3 app package  $4 minSdk  $5 targetSdk
# - unpacks every target/aar/*.aar into target/aar/<name>/ and its classes.jar (+ libs/*.jar) into target/classes
# - runs Debian's aapt over src/main/res + every AAR's res/  -> target/generated-sources/r (R.java), target/resources.ap_
# - writes target/test-classes/com/android/tools/test_config.properties for Robolectric (binary resources mode;
#   4.18.1 reads only android_merged_manifest, android_resource_apk, android_custom_package - assets go into the apk)
set -euo pipefail
BASE=$1; T=$2; PKG=$3; MIN=$4; TARGET=$5
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }

mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res_args=(); pkgs=()
for aar in "$T"/aar/*.aar; do
  [ -e "$aar" ] || continue
  d="${aar%.aar}"
  rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && jar xf "$aar")
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$T/classes" && jar xf "$j" && rm -rf META-INF)
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  --min-sdk-version "$MIN" --target-sdk-version "$TARGET" \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${res_args[@]}" "${assets[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -I "$FW" -J "$T/generated-sources/r" -F "$T/resources.ap_"
# the project keeps its own Manifest.java (the C2D_MESSAGE permission name)
rm -f "$T/generated-sources/r/${PKG//.//}/Manifest.java"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
PROPS
echo "android-prepare: ${#pkgs[@]} library res packages: $extra"
