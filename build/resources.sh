#!/usr/bin/env bash
# Run by the pom at generate-sources: unpacks each AAR (its classes into target/classes, its res beside it)
# and links src/main/res with the AARs' res through Debian's aapt into R (five app packages and the AARs')
# and target/resources.ap_, then tells Robolectric where the manifest and resources are.
set -euo pipefail
T=$(realpath -m "${1:-target}")
mkdir -p "$T/aars" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
pkgs=com.pelmenex.device_module:com.pelmenex.lib_common:com.pelmenex.my_module:com.pelmenex.sport_module
res=()
for aar in "$T"/aar-files/*.aar; do
  d=$T/aars/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qqo "$j" -x 'META-INF/MANIFEST.MF' '*module-info.class' -d "$T/classes"
    done
    # aapt v1 takes neither <id name=.../> nor format= on android: attributes inside declare-styleable.
    [ -d "$d/res" ] && find "$d/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
      's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g; s/<id name="([^"]+)"\s*>\s*<\/id>/<item type="id" name="$1"\/>/g; s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g; s/<attr format="[^"]*"\s+(name="android:)/<attr $1/g' {} +
    # aapt v1 takes no reference to an id declared further down a layout: declare it where it is used.
    [ -d "$d/res" ] && find "$d/res" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
  fi
  # The support libraries (ARouter's) give classes only: their res clash with AndroidX's.
  if [ -d "$d/res" ] && [[ $(basename "$aar") != support-* ]]; then
    res+=(-S "$d/res")
    pkgs+=:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$pkgs"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.pelmenex.healthy
PROPS
