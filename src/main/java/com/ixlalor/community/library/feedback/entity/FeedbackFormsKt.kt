package com.ixlalor.community.library.feedback.entity
