/*
 * Empty marker interface; JavaPsiElement exposes a nullable value of this type.
 */
package com.dalreren.perftest

interface AnnotationBase
