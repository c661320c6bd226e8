#!/bin/sh
# Starts the app under Robolectric against the backend replacement (stubs/backend) and prints the first screen.
cd "$(dirname "$0")/.." && exec mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "$@"
