#!/usr/bin/env bash
# Resource step of the Maven build (generate-sources): puts the unpacked AARs' classes where javac
# and the tests see them, compiles the app's and the AARs' resources with aapt2, links them against
# Debian's framework-res.apk into target/app.apk, writes the R classes and Robolectric's test config,
# and builds the native stand-in libraries (stubs/native) for this machine into target/native.
set -euo pipefail
AAPT2=${1:-/usr/lib/android-sdk/build-tools/debian/aapt2}
T=target
mkdir -p $T/aars $T/classes/com/android/tools $T/res-zips $T/generated-sources/r
overlays=() packages=com.chinalwb.are
for a in $T/aar-files/*.aar; do
  d=$T/aars/$(basename "$a" .aar)
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
done
for d in $T/aars/*/; do
  n=$(basename "$d")
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $T/classes
  done
  if [ -d "$d"res ] && [ -n "$(ls -A "$d"res)" ]; then
    [ $T/res-zips/$n.zip -nt "$d"res ] || "$AAPT2" compile --dir "$d"res -o $T/res-zips/$n.zip
    overlays+=(-R $T/res-zips/$n.zip)
    pkg=$(grep -o 'package="[^"]*"' "$d"AndroidManifest.xml | head -1 | cut -d'"' -f2)
    # The first commit holds these two R classes itself, with their own numbers.
    case $pkg in androidx.lifecycle.runtime|androidx.lifecycle.viewmodel.savedstate) ;; *) packages+=":$pkg" ;; esac
  fi
done
rm -f $T/res-zips/app.zip
"$AAPT2" compile --dir src/main/res -o $T/res-zips/app.zip
"$AAPT2" link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay "${overlays[@]}" -R $T/res-zips/app.zip --java $T/generated-sources/r \
  -A src/main/assets --extra-packages "$packages" -o $T/app.apk
cat > $T/classes/com/android/tools/test_config.properties <<CONF
android_resource_apk=$PWD/$T/app.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.dalbenia.velankannigroupofschools
CONF
mkdir -p $T/native
for c in stubs/native/*.c; do
  gcc -shared -fPIC -o $T/native/lib$(basename "$c" .c).so "$c"
done
