#!/usr/bin/env bash
# Unpacks the AARs Maven copied to target/aar (classes into target/classes, resources aside),
# then runs one aapt call that makes R.java for the app and each AAR package, and the
# resource table Robolectric loads (NOTES: build recipe).
set -euo pipefail
T=target
mkdir -p "$T/aar-x" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res_args=()
pkgs=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar-x/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/*' || [ $? -eq 11 ]; }
  done
  if [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
# Test-scope AARs (androidx.test, which Robolectric needs): classes only, for the tests.
for aar in "$T"/aar-test/*.aar; do
  [ -f "$aar" ] || continue
  unzip -q -o -j "$aar" classes.jar -d "$T/aar-test/$(basename "$aar" .aar)"
  { unzip -q -o "$T/aar-test/$(basename "$aar" .aar)/classes.jar" -d "$T/test-classes" -x 'META-INF/*' || [ $? -eq 11 ]; }
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" --extra-packages "$extra" \
  -F "$T/resources.ap_"
root=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$root/$T/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.lorlavan.socxo
PROPS
