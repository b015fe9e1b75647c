# Unpacks the .aar libraries and makes R (final ids) for the app and each library package with Debian's aapt.
set -e
t=target; mkdir -p $t/classes $t/generated-sources/r $t/aarx
res=(); pk=()
for a in $t/aar/*.aar; do
  d=$t/aarx/$(basename $a .aar); mkdir -p $d; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes
  [ -d $d/res ] && res+=(-S $d/res)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); [ -n "$p" ] && pk+=($p)
done
pk+=(com.dranovo.news.southafrica)
extra=$(IFS=:; echo "${pk[*]}")
as=(); [ -d src/main/assets ] && as=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${as[@]}" -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$extra"
mkdir -p $t/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
