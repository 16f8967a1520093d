package com.heytap.webpro.core

import androidx.appcompat.app.AppCompatActivity

/**
 * The activity that hosts the web container's fragments; a subclass lays them out.
 */
open class WebProActivity : AppCompatActivity()
