#!/bin/bash
# Stand-in for starting the Spigot 1.11 server: runs the stand-in server (stubs.server.ServerRunner) with
# the built plugin jar, in the current directory. Needs `mvn package` first. Console lines on stdin.
ROOT=$(cd "$(dirname "$0")/.." && pwd)
exec java -cp "$ROOT/target/MPCore-1.0-stubs.jar:$(cat "$ROOT/target/classpath.txt")" stubs.server.ServerRunner "$ROOT/target/MPCore-1.0.jar"
