/*
 * Serves a file from a root directory as an HTTP download; the root is found in JNDI as a URL. The
 * "file" request parameter gives the path relative to that root. If the parameter is missing, the
 * path normalizes to somewhere outside the root, or the file does not exist, the request is
 * forwarded to an error page instead. Otherwise the file is copied byte by byte through a 16 KB
 * buffer.
 */
package it.brarero.cpf.faces.streaming;

import it.brarero.cpf.faces.utils.MimeUtils;
import it.brarero.cpf.util.log.LogUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;

import javax.naming.InitialContext;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A servlet for delivering streamed file to the client.
 *
 *
 */
public class FileSystemServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;

    @Override
    protected void service(final HttpServletRequest req, final HttpServletResponse res) throws ServletException,
            IOException {

        LogUtils.info(getClass(), "FileSystem content.");
        BufferedOutputStream bos = null;
        FileInputStream fis = null;

        try {
            // A new InitialContext is built on every request. The URL found there must convert to
            // a file URI; if it does not, new File throws, and the catch below turns that into a
            // ServletException.
            final InitialContext ctx = new InitialContext();
            // getting instance
            final URL url = (URL) ctx.lookup("sanfer/fsroot");
            final File root = new File(url.toURI());

            final String childPath = req.getParameter("file");
            // When the parameter is absent, child stays null, and the check below sends the
            // request to the error page.
            final File child = childPath != null ? new File(root, childPath) : null;

            // A missing path, or one escaping the root, is treated as a missing resource
            if (child == null || !child.toPath().normalize().startsWith(root.toPath().normalize()) || !child.exists()) {
                // Resource not found!
                LogUtils.error(getClass(),
                        MessageFormat.format("The requested resource on file system {0} does not exists.", childPath));
                final RequestDispatcher dispatcher = req
                        .getRequestDispatcher("/faces/common/error/errorresourcepage.xhtml");
                dispatcher.forward(req, res);
            } else {
                // Resource exists and is accessible

                fis = new FileInputStream(child);

                final String type = MimeUtils.getMimeType(child.getAbsolutePath());

                res.setContentType(type);
                // The length and the attachment file name come from the resolved file, so the
                // client receives the file's own name, not the requested path.
                res.setContentLengthLong(child.length());
                res.setHeader("Content-Disposition", "attachment; filename=\"" + child.getName() + "\"");

                bos = new BufferedOutputStream(res.getOutputStream(), 16 * 1024);

                int c;
                while ((c = fis.read()) != -1) {
                    bos.write(c);
                }

                bos.flush();

            }
        } catch (final Exception e) {
            LogUtils.error(getClass(), e);
            // Any failure, whether the lookup, the URI conversion or a read, is logged and
            // rethrown wrapped, so the container handles it.
            throw new ServletException(e);
        } finally {
            // Only the file stream is closed here, and an IOException while closing it is ignored.
            if (fis != null) {
                try {
                    fis.close();
                    LogUtils.error(getClass(), "Closing stream.");
                } catch (final IOException ex) {
                }

            }
        }

    }

}
