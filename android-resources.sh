#!/bin/bash
# Build step (generate-sources): unpacks the AARs that Maven copied to target/aars into target/classes,
# links src/main/res with their resources through Debian's aapt (R classes and the resource apk),
# and tells Robolectric where the resource apk and the manifest are.
set -e
cd "$(dirname "$0")"
T=$PWD/target
X=$T/aar-x
mkdir -p "$T/classes" "$T/generated-sources/r"
if [ ! -f "$X/.done" ] || [ -n "$(find "$T/aars" -newer "$X/.done" -name '*.aar')" ]; then
  rm -rf "$X"; mkdir -p "$X"
  for aar in "$T"/aars/*.aar; do
    d=$X/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qqo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*'; fi
    for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qqo "$j" -d "$T/classes" -x 'META-INF/*'; fi; done
    if [ -d "$d/res" ]; then
      # this aapt is older than the one the AARs were made for: three textual fixes on the copy
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"\s*/>#<attr name="\1"/>#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"\s*/>#<attr name="\1"/>#g' {} +
      find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  done
  touch "$X/.done"
fi
res=(); pkgs=()
for d in "$X"/*/; do
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -n "$p" ]; then pkgs+=("$p"); fi
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  --extra-packages "$extra" -F "$T/classes/app.ap_"
mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/classes/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=find.my.cellphone
PROPS
