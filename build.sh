#!/bin/sh
set -e
mvn -q dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory=target/aar
cd target
mkdir -p lib classes/com/android/tools
for aar in aar/*.aar; do
  lib=lib/$(basename $aar .aar)
  unzip -qo $aar -d $lib
  unzip -qo $lib/classes.jar -d classes
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $lib/AndroidManifest.xml)
  case $package in android.*) rm -r $lib ;; *) PACKAGES=$PACKAGES:$package ;; esac
done
aapt package -fm --auto-add-overlay -J . -F res.apk -M ../src/main/AndroidManifest.xml -S ../src/main/res \
  $(ls -d lib/*/res | sed 's/^/-S /') -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${PACKAGES#:}
javac -d classes $(find . -name R.java)
printf "android_resource_apk=$PWD/res.apk\nandroid_merged_manifest=$PWD/../src/main/AndroidManifest.xml\n" > classes/com/android/tools/test_config.properties
cd ..
mvn test -DargLine=-Drobolectric.usePreinstrumentedJars=false "$@"
