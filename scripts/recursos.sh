#!/bin/bash
# Does what Android's build tools would, run by Maven in generate-sources: unpacks the classes of
# the AARs that Maven copied to target/aar (main ones into target/classes, test ones into
# target/test-classes) and runs aapt over the app's resources and theirs, which gives the R
# classes and target/animelist.ap_, the resource APK that Robolectric reads.
set -e
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r
res=()
for parte in main test; do
	clases=$t/classes
	[ $parte = test ] && clases=$t/test-classes
	for aar in $t/aar/$parte/*.aar; do
		d=$t/aar/x/$(basename "$aar" .aar)
		rm -rf "$d" && mkdir -p "$d"
		unzip -q -o "$aar" -d "$d"
		[ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $clases
		[ $parte = main ] && [ -d "$d/res" ] && res+=(-S "$d/res")
	done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
	-I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
	--extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout \
	-F $t/animelist.ap_
