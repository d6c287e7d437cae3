#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here.
#   resources DIR: unpack the AARs that maven-dependency-plugin copied to DIR/aar, put their
#                  classes into DIR/classes and make every R class and DIR/resources.ap_ with aapt.
#   test DIR:      unpack the test AARs (DIR/test-aar) and make a copy of android-all without
#                  android/os/Build*, for surefire's class path outside Robolectric's sandbox.
set -euo pipefail
cmd=$1 out=$2
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # aar folder
  local aar=$1 dir=$2
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  fi
}

case $cmd in
resources)
  mkdir -p "$out/classes" "$out/generated-sources/r"
  res_args=()
  for aar in "$out"/aar/*.aar; do
    dir="$out/aar/$(basename "$aar" .aar)"
    unpack "$aar" "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out/classes" -x 'META-INF/*'
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  done
  assets=()
  [ -d src/main/assets ] && assets=(-A src/main/assets)
  aapt package -f -m --auto-add-overlay \
    -J "$out/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    "${assets[@]}" -I "$framework" \
    --extra-packages com.bridarex.zhwy_chart:android.support.compat:android.support.coordinatorlayout:android.support.v7.appcompat:android.support.v7.recyclerview \
    -F "$out/resources.ap_"
  ;;
test)
  for aar in "$out"/test-aar/*.aar; do
    dir="$out/test-aar/$(basename "$aar" .aar)"
    unpack "$aar" "$dir"
    mkdir -p "$out/test-aar/classes"
    unzip -qo "$dir/classes.jar" -d "$out/test-aar/classes" -x 'META-INF/*'
  done
  jar=$(ls "$out"/test-aar/android-all*.jar | grep -v nobuild | head -1)
  if [ ! -f "$out/test-aar/android-all-nobuild.jar" ] || [ "$jar" -nt "$out/test-aar/android-all-nobuild.jar" ]; then
    cp "$jar" "$out/test-aar/android-all-nobuild.jar"
    zip -qd "$out/test-aar/android-all-nobuild.jar" 'android/os/Build*.class'
  fi
  ;;
esac
