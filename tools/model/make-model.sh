#!/bin/sh
# Makes src/main/assets/model.tflite, the image classifier's model (ModelFile.java), with its
# labels (labels.txt) appended as a zip, whose offsets count from the file's start.
set -e
root=$(cd "$(dirname "$0")/../.." && pwd)
m2=$HOME/.m2/repository
cp=$m2/com/google/flatbuffers/flatbuffers-java/1.12.0/flatbuffers-java-1.12.0.jar
cp=$cp:$m2/org/tensorflow/tensorflow-lite-metadata/0.4.4/tensorflow-lite-metadata-0.4.4.jar
out=$root/src/main/assets/model.tflite
mkdir -p "$(dirname "$out")"
java -cp "$cp" "$root/tools/model/ModelFile.java" "$out"
python3 - "$out" <<'PY'
import sys, zipfile
with zipfile.ZipFile(sys.argv[1], "a", zipfile.ZIP_STORED) as z:
    z.writestr("labels.txt", "blur\nclear\nnote\n")
PY
