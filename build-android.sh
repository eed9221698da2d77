#!/bin/bash
# Run by Maven in generate-sources: unpacks the AARs that it copied to target/aar onto the class path, links
# the app's resources with theirs by aapt into R and target/resources.ap_, and points Robolectric at them.
set -e
T=$PWD/target; FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
RES=(-S src/main/res); PKGS=()
for aar in $T/aar/*.aar; do
  d=${aar%.aar}; rm -rf $d; unzip -qo $aar -d $d
  for jar in $d/classes.jar $d/libs/*.jar; do [ -f $jar ] && unzip -qo $jar -d $T/classes; done
  [ -n "$(ls -A $d/res 2>/dev/null)" ] || continue
  # aapt v1 does not read some aapt2 syntax: rewrite it in the unpacked copies.
  find $d/res -name '*.xml' -exec sed -i -E '/<attr[^>]*name="android:/s/ format="[^"]*"//;
    s/<id name=/<item type="id" name=/g; s/"@id\//"@+id\//g' {} +
  RES+=(-S $d/res); PKGS+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" -A src/main/assets -I $FW \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<END
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.hd.wallpapers.seascape
END
