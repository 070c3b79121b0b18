// Small replacement for Matisse's GlideEngine: only a token passed to imageEngine(); the system picker draws its own thumbnails
package com.zhihu.matisse.engine.impl

class GlideEngine
