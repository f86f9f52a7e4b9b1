// Stand-in for MuPDF's fitz.Cookie (progress and abort of a render); the app passes none.
package com.artifex.mupdf.fitz;

public class Cookie {
}
