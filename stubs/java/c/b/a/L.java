// Stand-in for the shortened name of OkHttp's RequestBody (here always a form); hands on to
// okhttp3.FormBody.
package c.b.a;

import okhttp3.FormBody;

public final class L {

    final FormBody body;

    L(FormBody body) {
        this.body = body;
    }

    /** The form fields as name=value pairs joined by '&', not URL-encoded. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < body.size(); i++) {
            if (i > 0) {
                text.append('&');
            }
            text.append(body.name(i)).append('=').append(body.value(i));
        }
        return text.toString();
    }
}
