#!/usr/bin/env bash
# Unpacks each AAR (target/aars/*.aar) and compiles the app's resources with every AAR's through Debian's aapt,
# puts each AAR's classes.jar on the classpath (unzipped into target/classes) and writes the
# Robolectric test config that points at the manifest, assets and resource apk.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
sargs=() pkgs=()
for a in $T/aars/*.aar; do
  d=${a%.aar}
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
done
# AARs that only the tests use (androidx.test): their classes go on the test classpath
for a in $T/test-aars/*.aar; do
  [ -f "$T/aars/$(basename "$a")" ] || unzip -qo "$a" classes.jar -d "${a%.aar}"
  [ -f "${a%.aar}/classes.jar" ] && unzip -qo "${a%.aar}/classes.jar" -d $T/test-classes
done
for d in $T/aars/*/; do
  if [ -f "$d/classes.jar" ] && [ ! -f "$d/.unzipped" ]; then
    unzip -qo "$d/classes.jar" -d $T/classes && touch "$d/.unzipped"
  fi
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    if [ ! -f "$d/.fixed" ]; then
      # aapt v1 refuses these forms; rewrite them in the unpacked copy
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      touch "$d/.fixed"
    fi
    sargs+=(-S "$d/res")
    [ "$pkg" != androidx.cardview ] && pkgs+=("$pkg")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${sargs[@]}" --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets \
  -F $T/resources.ap_ -J $T/generated-sources/r --extra-packages "$extra"
P=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$P/src/main/AndroidManifest.xml
android_merged_assets=$P/src/main/assets
android_resource_apk=$(cd $T && pwd)/resources.ap_
android_custom_package=com.braritia.birthday
P
