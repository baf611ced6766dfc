#!/bin/sh
# Unpacks the Android libraries (AARs) that Maven copied into $1, puts their classes into
# target/classes, and runs aapt over the app's and the libraries' resources to make the R classes
# (target/generated-sources/r) and the resource package target/resources.ap_.
set -e
aars=$1
rm -rf target/generated-sources/r
mkdir -p target/classes target/generated-sources/r src/main/assets
res=''
pkgs=''
for a in "$aars"/*.aar; do
  d=${a%.aar}
  rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$a")
  if [ -f "$d/classes.jar" ]; then (cd target/classes && jar xf "$d/classes.jar"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # the data-binding adapters keep their own R$id and R$layout in the app's sources
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ] && [ "$pkg" != com.android.databinding.library.baseAdapters ]; then
    res="$res -S $d/res"
    pkgs="$pkgs:$pkg"
  fi
done
rm -rf target/classes/META-INF
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_ --extra-packages "${pkgs#:}"
