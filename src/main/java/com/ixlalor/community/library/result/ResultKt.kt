package com.ixlalor.community.library.result
