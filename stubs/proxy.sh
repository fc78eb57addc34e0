#!/bin/bash
# Stand-in for starting the BungeeCord proxy: runs the stand-in proxy (stubs.proxy.ProxyRunner) with
# the built plugin jar, in the current directory. Needs `mvn package` first. Console lines on stdin.
ROOT=$(cd "$(dirname "$0")/.." && pwd)
exec java -cp "$ROOT/target/MPCore-1.0-stubs.jar:$(cat "$ROOT/target/classpath.txt")" stubs.proxy.ProxyRunner "$ROOT/target/MPCore-1.0.jar"
