#!/usr/bin/env bash
# The resource step of the build: unpacks each aar, then runs Debian's aapt on src/main/res and each aar's res/.
# It writes R.java for the app package and for every other package whose code or aar uses an R,
# and the resource package (.ap_) that Robolectric reads in its binary resource mode.
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")" && pwd)
# Packages of the code that import an R of their own (the four with an R.java in the sources are not here).
extra=com.syrofen.megosegment:com.syrofen.megohelper:com.syrofen.megopublish:com.syrofen.megowallet
extra=$extra:mig.mebase.handler:com.syrofen.megouser:com.syrofen.megoauth:com.selrivik.megobooking
extra=$extra:com.syrofen.messagecenter:com.app.deleveryman:com.syrofen.megobase:com.wang.avi:com.dranemex.admobad
extra=$extra:com.payu.payuui
res=(-S "$base/src/main/res")
for aar in "$target"/aar-files/*.aar; do
  dir=$target/aar/$(basename "$aar" .aar)
  [ "$dir" -nt "$aar" ] || { rm -rf "$dir"; python3 -m zipfile -e "$aar" "$dir"; }
done
for dir in "$target"/aar/*/; do
  [ -d "$dir/res" ] || continue
  res+=(-S "$dir/res")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$package" ] && extra=$extra:$package
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
mkdir -p "$target/staged-src"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" "${res[@]}" "${assets[@]}" \
  -J "$target/staged-src" --extra-packages "$extra" \
  -F "$target/resources.ap_"
