"""Stand-in for the app's backend on 127.0.0.1:8090."""
import json
from http.server import BaseHTTPRequestHandler, HTTPServer

count = 0


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        global count
        count += 3
        self.send_response(200)
        self.end_headers()
        videos = [dict(videoId=str(i), chapterId=f"c{i}", videoUrl=f"{i}.mp4") for i in range(count - 2, count + 1)]
        self.wfile.write(json.dumps(videos).encode())

    def do_POST(self):
        print(self.rfile.read(int(self.headers["Content-Length"])).decode(), flush=True)
        self.send_response(200)
        self.end_headers()


server = HTTPServer(("127.0.0.1", 8090), Handler)
print("serving", flush=True)
server.serve_forever()
