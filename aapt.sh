# Unpacks the AARs that Maven copied, puts their classes on the class path and makes R and the resource apk with aapt.
set -e
cd target
mkdir -p classes gen test-classes/com/android/tools
for a in dependency/*.aar; do
 d=${a%.aar}; unzip -qo $a -d $d; unzip -qo $d/classes.jar -d classes; [ -d $d/res ] && S="$S -S $d/res"
done
aapt package -f -m --auto-add-overlay --extra-packages android.support.v7.appcompat:android.support.design -M ../src/main/AndroidManifest.xml -S ../src/main/res $S -I /usr/share/android-framework-res/framework-res.apk -J gen -F app.apk
echo android_resource_apk=$PWD/app.apk > test-classes/com/android/tools/test_config.properties
