#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs that copy-dependencies put under target/aar,
# puts their classes on the class path (target/classes, test-only ones in target/test-classes)
# and makes R from src/main/res and the AARs' res/ with Debian's aapt.
set -euo pipefail
target=$1
base=$2
framework=/usr/share/android-framework-res/framework-res.apk
resdirs=(-S "$base/src/main/res")
packages=()
for kind in main test; do
  classes=$target/classes
  [ "$kind" = test ] && classes=$target/test-classes
  mkdir -p "$classes"
  for aar in "$target"/aar/"$kind"/*/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%/*}/x
    if [ ! -e "$dir/.done" ]; then
      rm -rf "$dir"
      unzip -qo "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -e "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$classes"
      done
      touch "$dir/.done"
    fi
    [ "$kind" = main ] || continue
    # support-library AARs share attribute names with androidx: their classes and R, not their res/
    case "$aar" in */*-28.0.0-aar/*) support=1 ;; *) support=0 ;; esac
    [ "$support" = 0 ] && [ -d "$dir/res" ] && resdirs+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  "${resdirs[@]}" --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"
