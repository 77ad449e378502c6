package it.brarero.cpf.faces.streaming;

import it.brarero.cpf.faces.utils.MimeUtils;
import it.brarero.cpf.util.log.LogUtils;
import it.brarero.cpf.util.misc.Base64Utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import javax.naming.InitialContext;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * <p>
 * The {@code FileSystemZipAwareServlet} class itself is a custom servlet for streaming content. It has to be
 * configurated in a specific way: {@code
 * <Context path="archiviopatrimoniale" allowLinking="true">
 * <Resource name="sanfer/fsroot" auth="Container" type="java.net.URL" factory="org.apache.naming.factory.ResourceFactory"
 * singleton = "false" 
 * description="The root to start streaming from."/>   
 * </Context> }
 * </p>
 *
 * <p>
 * Where ({@code "sanfer/fsroot"}) is exactly the lookup name that works as root path for reading files.
 * </p>
 *
 *
 *
 */
public class FileSystemZipAwareServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;

    @Override
    protected void service(final HttpServletRequest req, final HttpServletResponse res) throws ServletException,
            IOException {

        LogUtils.info(getClass(), "FileSystem zip aware content.");
        BufferedOutputStream bos = null;
        InputStream is = null;
        File child = null;
        boolean isDeleteRequired = false;

        try {
            final HttpSession ses = req.getSession();
            // At first we try to see is there a bean which is holding request parameter data (if it is present we
            // get parameters from it.
            final StreamingBean saf = (StreamingBean) ses.getAttribute("StreamingBean");

            if (saf != null) {
                isDeleteRequired = saf.isCanDelete();
            }

            final InitialContext ctx = new InitialContext();
            // getting instance
            final URL url = (URL) ctx.lookup("sanfer/fsroot");
            final File root = new File(url.toURI());
            String childPath = req.getParameter("file");
            if (childPath != null) {
                // Check if it's encoded in base64
                if (Base64Utils.isBase64(childPath)) {
                    childPath = Base64Utils.decodeString(childPath);
                }
            } else if (childPath == null && saf != null) {
                // Getting parameter from a bean
                childPath = saf.getFileName();
            }

            child = childPath != null ? new File(root, childPath) : null;

            // A missing path, or one escaping the root, is treated as a missing resource
            if (child == null || !child.toPath().normalize().startsWith(root.toPath().normalize()) || !child.exists()) {
                // Resource not found!
                LogUtils.error(getClass(),
                        MessageFormat.format("The requested resource on file system {0} does not exists.", childPath));
                final RequestDispatcher dispatcher = req
                        .getRequestDispatcher("/faces/common/error/errorresourcepage.xhtml");
                child = null;
                dispatcher.forward(req, res);
                return;
            } else {
                // Resource exists and is accessible

                final FileInputStream fis = new FileInputStream(child);
                is = fis;
                boolean unzip = true;

                // Getting unzip param
                final String unz = req.getParameter("unzip");
                if (unz != null) {
                    unzip = Boolean.parseBoolean(unz);
                }

                String type = MimeUtils.getMimeType(child.getAbsolutePath());

                if (type != null && unzip && type.equals("application/zip")) {

                    // Only the first entry of the zip file is streamed
                    final ZipFile zf = new ZipFile(child);
                    final Enumeration<? extends ZipEntry> e = zf.entries();

                    final ZipEntry ze = e.hasMoreElements() ? e.nextElement() : null;
                    zf.close();

                    if (ze == null) {
                        LogUtils.error(getClass(), "No entries found in zip file.");
                        fis.close();
                        return;
                    }

                    long length = ze.getSize();

                    final ZipInputStream zis = new ZipInputStream(fis);

                    zis.getNextEntry();

                    type = MimeUtils.getMimeType(ze.getName());

                    res.setContentType(type);
                    res.setContentLengthLong(length);
                    res.setHeader("Content-Disposition", "attachment; filename=\"" + ze.getName() + "\"");

                    is = zis;
                } else {
                    res.setContentType(type);
                    res.setContentLengthLong(child.length());
                    res.setHeader("Content-Disposition", "attachment; filename=\"" + child.getName() + "\"");

                    is = fis;
                }

                bos = new BufferedOutputStream(res.getOutputStream(), 16 * 1024);

                int c;
                while ((c = is.read()) != -1) {
                    bos.write(c);
                }
                bos.flush();
            }

        } catch (final Exception e) {
            LogUtils.error(getClass(), "Exception caught while processing file.", e);
            throw new ServletException(e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                    LogUtils.info(getClass(), "Closing input stream.");
                } catch (final IOException ex) {
                    LogUtils.error(getClass(), "IOException while closing stream.", ex);
                }
            }
            // Deleting the streamed file when the session bean allows it.
            if (child != null && isDeleteRequired && child.exists()) {
                if (child.delete()) {
                    LogUtils.info(getClass(), "Streaming file successfully deleted.");
                }
            }
        }
    }
}
