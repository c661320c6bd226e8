package com.synelin.weezchat.core.rx
