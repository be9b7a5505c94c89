#!/bin/sh
# Run by Maven at generate-sources, after antrun has listed the resolved dependencies in
# target/deps.properties: unpacks each AAR (its classes into target/classes, its res into
# target/aar), then one aapt run makes the app's and every library's R class and the resource APK
# that Robolectric reads (target/resources.ap_).
set -e
cd "$(dirname "$0")/target"
# R ids are copied into their callers: start from empty class folders so that none goes stale.
rm -rf classes test-classes aar r
mkdir -p classes r aar
res=""
packages=""
for aar in $(sed -n 's/^.*\\:aar=//p' deps.properties); do
    dir=aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes
    if [ -d "$dir/res" ]; then
        # aapt1 takes ids only as <item type="id" .../>.
        [ -f "$dir/res/values/values.xml" ] && sed -i 's/<id name=/<item type="id" name=/' "$dir/res/values/values.xml"
        res="$res -S $dir/res"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J r -F resources.ap_ --extra-packages "${packages#:}"
javac -nowarn -d classes $(find r -name '*.java')
