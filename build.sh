#!/bin/sh
set -e
version=14-robolectric-10818077
mvn -q dependency:get -Dartifact=org.robolectric:android-all:$version
jar=$HOME/.m2/repository/org/robolectric/android-all/$version/android-all-$version.jar
rm -rf target
mkdir -p target/classes target/ids/values
javac -d target/classes -cp "$jar" $(find src/main/java -name '*.java')
# R.java's ids as public ids, so that aapt keeps them
awk '
BEGIN { print "<resources>" }
/static final class/ { type = $5 }
/static int/ {
    name = $4
    while (type == "style" && match(name, /_[A-Z]/)) name = substr(name, 1, RSTART - 1) "." substr(name, RSTART + 1)
    if (type == "id") print "<item type=\"id\" name=\"" name "\"/>"
    printf "<public type=\"%s\" name=\"%s\" id=\"0x%x\"/>\n", type, name, $6
}
END { print "</resources>" }
' src/main/java/com/sellerex/books23088/R.java > target/ids/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -S target/ids --auto-add-overlay -I "$jar" -F target/app.ap_
