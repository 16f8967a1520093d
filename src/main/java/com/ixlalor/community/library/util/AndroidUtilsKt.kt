package com.ixlalor.community.library.util
