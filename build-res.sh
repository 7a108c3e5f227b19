# Unpacks the AARs onto the classpath and makes R and the resource table with Debian's aapt.
set -eo pipefail
T=${1:-target}
mkdir -p $T/classes $T/generated-sources/r
pk=""; res=""
for f in $T/aars/*.aar; do
  d=${f%.aar}; mkdir -p $d; unzip -qo $f -d $d
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -qo $OLDPWD/$d/classes.jar || [ $? = 11 ])
  p=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | sed 's/package="//;s/"//')
  if [ -s $d/R.txt ]; then pk="$pk:$p"; fi
  if [ -d $d/res ]; then
    find $d/res -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"( */>|>[^<]*</id>)#<item type="id" name="\1"/>#g; /<attr name="android:lStar"/d' {} +
    res="$res -S $d/res"
  fi
done
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${pk#:} -F $T/resources.ap_
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.brinetia.hex
P
