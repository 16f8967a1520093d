package com.ixlalor.community.library.feedback.helper
