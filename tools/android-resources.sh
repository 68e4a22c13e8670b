#!/usr/bin/env bash
# Compiles the app's resources with Debian's aapt (v1): the app's res/ over the res/ of every AAR in
# $1/aar, into $1/resources.ap_ (read by Robolectric) and R.java for the app's package ($2) and for
# each library package and each further package that the code imports R from.
set -euo pipefail
target=$1 package=$2
root=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
[ -f "$framework" ] || { echo "android-resources: $framework is missing: apt-get install aapt android-framework-res" >&2; exit 1; }
work=$target/aar-res
rm -rf "$work" "$target/generated-sources/r" "$target/resources.ap_"
mkdir -p "$work" "$target/generated-sources/r"

# Framework attributes newer than the API 29 table that the libraries use, and the manifest's
# foregroundServiceType with its later flags, as a tiny extra framework package, looked up first.
extra=$work/extra-framework
mkdir -p "$extra/res/values"
cat > "$extra/AndroidManifest.xml" <<'XML'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
XML
cat > "$extra/res/values/attrs.xml" <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
  <attr name="foregroundServiceType">
    <flag name="dataSync" value="0x01"/> <flag name="mediaPlayback" value="0x02"/> <flag name="phoneCall" value="0x04"/>
    <flag name="location" value="0x08"/> <flag name="connectedDevice" value="0x10"/> <flag name="mediaProjection" value="0x20"/>
    <flag name="specialUse" value="0x40000000"/>
  </attr>
  <public type="attr" name="foregroundServiceType" id="0x01010599"/>
</resources>
XML
aapt package -f -x -M "$extra/AndroidManifest.xml" -S "$extra/res" -F "$work/android-extra.apk" 2>&1 \
  | grep -v 'entry count inconsistent\|is beyond type entryCount' || true

resdirs=() packages=()
for aar in "$target"/aar/*.aar; do
  [ -e "$aar" ] || continue
  d=$work/$(basename "$aar" .aar)
  mkdir -p "$d"
  unzip -qq -o "$aar" 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  # aapt2-only syntax and post-API-29 qualifiers that aapt v1 does not take
  find "$d/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])$' -exec rm -rf {} +
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  resdirs+=(-S "$d/res")
  packages+=("$pkg")
done
python3 "$root/tools/aapt1-compat.py" $(printf '%s\n' "${resdirs[@]}" | grep -vx -- -S)
# packages the app's code imports an R from
packages+=(com.zalrozo.beam.dashboard com.ironsource.sdk.mediation com.inmobi.ads com.tapjoy.sdk)
extra_packages=$(printf '%s\n' "${packages[@]}" | grep -vx "$package" | sort -u | paste -sd:)

assets=()
# stored uncompressed, as AssetManager.openFd reads them (the classifier's model)
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets" -0 tflite)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -I "$work/android-extra.apk" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" --min-sdk-version 24 --target-sdk-version 29 \
  -S "$root/src/main/res" "${resdirs[@]}" "${assets[@]}" --extra-packages "$extra_packages" 2>&1 \
  | grep -v 'entry count inconsistent\|is beyond type entryCount' || true
[ -f "$target/resources.ap_" ] || { echo "android-resources: aapt failed" >&2; exit 1; }
