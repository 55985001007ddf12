#!/bin/bash
# Build step run by Maven (generate-sources): unpacks each AAR's classes.jar into target/classes,
# links all resources with Debian's aapt into R classes and target/resources.ap_, and copies the
# sources, less the files named in tools/excluded.txt, to target/src.
set -e
T=${1:-target}; rm -rf $T/classes; mkdir -p $T/classes $T/generated-sources/r
mkdir -p src/main/assets src/main/res
args=(); pkgs=()
for a in $T/aars/*.aar; do
  d=${a%.aar}; rm -rf $d; mkdir -p $d; unzip -qo $a -d $d
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*'
  # kotlinc finds the top-level functions of Kotlin libraries (bundleOf, viewModelScope...) through these
  [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true; }
  if [ -d "$d/res" ] && [ -n "$(ls -A $d/res)" ]; then
    # aapt 1 and the API 29 framework know neither these forms nor android:lStar
    find $d/res -path '*values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g; s/<attr format="[^"]*" name="android:/<attr name="android:/g; /android:lStar/d' {} +
    find $d/res -path '*layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    find $d/res -name '*.xml' -exec sed -i 's/ android:lStar="[^"]*"//g' {} +
    args+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${args[@]}" -A src/main/assets --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=ru.torlenia
P
rm -rf $T/src; mkdir -p $T/src
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | grep -vxF -f ${EXCLUDED:-../../../tools/excluded.txt} > $T/srclist; tar -cf - -T $T/srclist | tar -xf - -C $T/src)
