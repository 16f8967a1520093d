/*
 * Interface reporting the source file that holds a declaration. NO_SOURCE is a shared instance
 * that returns SourceFileInfo.NO_SOURCE_FILE and prints as NO_SOURCE.
 */
package com.dalreren.perftest;

public interface SourceElement {

    SourceElement NO_SOURCE = new SourceElement() {
        private static void reportNullReturn(int i) {
            String message = String.format("@NotNull method %s.%s must not return null",
                    "kotlin/reflect/jvm/internal/impl/descriptors/SourceElement$1", "getContainingFile");
            throw new IllegalStateException(message);
        }

        @Override
        public SourceFileInfo getContainingFile() {
            SourceFileInfo NO_SOURCE_FILE = SourceFileInfo.NO_SOURCE_FILE;
            // Keeps the non-null contract: a null NO_SOURCE_FILE throws IllegalStateException
            // instead of returning null.
            if (NO_SOURCE_FILE == null) {
                reportNullReturn(0);
            }
            return NO_SOURCE_FILE;
        }

        @Override
        public String toString() {
            return "NO_SOURCE";
        }
    };

    /**
     * @return a source file containing the corresponding declaration
     */
    SourceFileInfo getContainingFile();
}
