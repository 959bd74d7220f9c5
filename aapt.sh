#!/usr/bin/env bash
# Unpacks the aars that Maven copied: the classes of those in target/aars go to target/classes, and
# those of the test-only aars in target/test-aars to target/test-classes. Their resources join the
# app's in one aapt run that writes R (for the app, each aar's package and each package that the
# sources import R from) and the resource package that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf target/aar target/generated-sources/r
mkdir -p target/aar target/classes target/test-classes target/generated-sources/r
for aar in target/test-aars/*.aar; do unzip -p "$aar" classes.jar > target/aar/test.jar; unzip -qo target/aar/test.jar -d target/test-classes; done
resources=()
packages=$(grep -rhoE '^import [A-Za-z0-9_.]+\.R;' src/main/java | sed -E 's/^import (.*)\.R;/\1/' | sort -u | paste -sd:)
for aar in target/aars/*.aar; do
  dir=target/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d target/classes; fi
  if [ -d "$dir/res" ]; then resources+=(-S "$dir/res"); fi
  packages+=":$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
done
aapt package -f -m -J target/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res \
  "${resources[@]}" --auto-add-overlay -I "$framework" --extra-packages "$packages" -F target/resources.ap_
