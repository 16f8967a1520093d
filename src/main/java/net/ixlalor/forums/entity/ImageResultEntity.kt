/*
 * Bundles image lists with their folders and an isAdd flag.
 */
package net.ixlalor.forums.entity

data class ImageResultEntity(var images: MutableList<Image>,var categoryImageFolder : MutableList<Folder>, var isAdd : Boolean)
